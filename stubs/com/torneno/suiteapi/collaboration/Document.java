/*
 * Stand-in for the Torneno suite's Document bean: the properties that the search
 * module's export fields name, nothing more. The suite itself is not part of this module.
 */
package com.torneno.suiteapi.collaboration;

import java.sql.Timestamp;

public class Document {
  private Long id;
  private String fileSystemId;
  private String partition;
  private String name;
  private String extension;
  private String description;
  private Timestamp expirationDate;
  private String folderName;
  private String folderId;
  private String knowledgeCenterName;
  private String knowledgeCenterId;
  private String changesRequireApproval;
  private Timestamp dateCreated;
  private String status;
  private String approved;
  private String size;
  private String lastUserToModify;
  private String numberOfVersions;
  private String lockedBy;
  private String discussionThread;
  private String internalFilename;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getFileSystemId() {
    return fileSystemId;
  }

  public void setFileSystemId(String fileSystemId) {
    this.fileSystemId = fileSystemId;
  }

  public String getPartition() {
    return partition;
  }

  public void setPartition(String partition) {
    this.partition = partition;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getExtension() {
    return extension;
  }

  public void setExtension(String extension) {
    this.extension = extension;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public Timestamp getExpirationDate() {
    return expirationDate;
  }

  public void setExpirationDate(Timestamp expirationDate) {
    this.expirationDate = expirationDate;
  }

  public String getFolderName() {
    return folderName;
  }

  public void setFolderName(String folderName) {
    this.folderName = folderName;
  }

  public String getFolderId() {
    return folderId;
  }

  public void setFolderId(String folderId) {
    this.folderId = folderId;
  }

  public String getKnowledgeCenterName() {
    return knowledgeCenterName;
  }

  public void setKnowledgeCenterName(String knowledgeCenterName) {
    this.knowledgeCenterName = knowledgeCenterName;
  }

  public String getKnowledgeCenterId() {
    return knowledgeCenterId;
  }

  public void setKnowledgeCenterId(String knowledgeCenterId) {
    this.knowledgeCenterId = knowledgeCenterId;
  }

  public String getChangesRequireApproval() {
    return changesRequireApproval;
  }

  public void setChangesRequireApproval(String changesRequireApproval) {
    this.changesRequireApproval = changesRequireApproval;
  }

  public Timestamp getDateCreated() {
    return dateCreated;
  }

  public void setDateCreated(Timestamp dateCreated) {
    this.dateCreated = dateCreated;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getApproved() {
    return approved;
  }

  public void setApproved(String approved) {
    this.approved = approved;
  }

  public String getSize() {
    return size;
  }

  public void setSize(String size) {
    this.size = size;
  }

  public String getLastUserToModify() {
    return lastUserToModify;
  }

  public void setLastUserToModify(String lastUserToModify) {
    this.lastUserToModify = lastUserToModify;
  }

  public String getNumberOfVersions() {
    return numberOfVersions;
  }

  public void setNumberOfVersions(String numberOfVersions) {
    this.numberOfVersions = numberOfVersions;
  }

  public String getLockedBy() {
    return lockedBy;
  }

  public void setLockedBy(String lockedBy) {
    this.lockedBy = lockedBy;
  }

  public String getDiscussionThread() {
    return discussionThread;
  }

  public void setDiscussionThread(String discussionThread) {
    this.discussionThread = discussionThread;
  }

  public String getInternalFilename() {
    return internalFilename;
  }

  public void setInternalFilename(String internalFilename) {
    this.internalFilename = internalFilename;
  }
}
