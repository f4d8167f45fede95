/*
 * Stand-in for the Torneno suite's Community bean: the properties that the search
 * module's export fields name, nothing more. The suite itself is not part of this module.
 */
package com.torneno.suiteapi.collaboration;

import java.sql.Timestamp;

public class Community {
  private Long id;
  private String commName;
  private String description;
  private String administrators;
  private String parentId;
  private String portalId;
  private Timestamp dateCreated;
  private String numberOfDocuments;
  private String isActive;
  private String parentName;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getCommName() {
    return commName;
  }

  public void setCommName(String commName) {
    this.commName = commName;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getAdministrators() {
    return administrators;
  }

  public void setAdministrators(String administrators) {
    this.administrators = administrators;
  }

  public String getParentId() {
    return parentId;
  }

  public void setParentId(String parentId) {
    this.parentId = parentId;
  }

  public String getPortalId() {
    return portalId;
  }

  public void setPortalId(String portalId) {
    this.portalId = portalId;
  }

  public Timestamp getDateCreated() {
    return dateCreated;
  }

  public void setDateCreated(Timestamp dateCreated) {
    this.dateCreated = dateCreated;
  }

  public String getNumberOfDocuments() {
    return numberOfDocuments;
  }

  public void setNumberOfDocuments(String numberOfDocuments) {
    this.numberOfDocuments = numberOfDocuments;
  }

  public String getIsActive() {
    return isActive;
  }

  public void setIsActive(String isActive) {
    this.isActive = isActive;
  }

  public String getParentName() {
    return parentName;
  }

  public void setParentName(String parentName) {
    this.parentName = parentName;
  }
}
