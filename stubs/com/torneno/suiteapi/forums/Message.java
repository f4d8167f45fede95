/*
 * Stand-in for the Torneno suite's Message bean: the properties that the search
 * module's export fields name, nothing more. The suite itself is not part of this module.
 */
package com.torneno.suiteapi.forums;

import java.sql.Timestamp;

public class Message {
  private Long id;
  private String subject;
  private String author;
  private String parent;
  private String anonymousAuthor;
  private String threadId;
  private String bodyLocation;
  private String averageRating;
  private String ratingCount;
  private Timestamp datePosted;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getAuthor() {
    return author;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public String getParent() {
    return parent;
  }

  public void setParent(String parent) {
    this.parent = parent;
  }

  public String getAnonymousAuthor() {
    return anonymousAuthor;
  }

  public void setAnonymousAuthor(String anonymousAuthor) {
    this.anonymousAuthor = anonymousAuthor;
  }

  public String getThreadId() {
    return threadId;
  }

  public void setThreadId(String threadId) {
    this.threadId = threadId;
  }

  public String getBodyLocation() {
    return bodyLocation;
  }

  public void setBodyLocation(String bodyLocation) {
    this.bodyLocation = bodyLocation;
  }

  public String getAverageRating() {
    return averageRating;
  }

  public void setAverageRating(String averageRating) {
    this.averageRating = averageRating;
  }

  public String getRatingCount() {
    return ratingCount;
  }

  public void setRatingCount(String ratingCount) {
    this.ratingCount = ratingCount;
  }

  public Timestamp getDatePosted() {
    return datePosted;
  }

  public void setDatePosted(Timestamp datePosted) {
    this.datePosted = datePosted;
  }
}
