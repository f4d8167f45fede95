/*
 * Stand-in for the Torneno suite's KnowledgeCenter bean: the properties that the search
 * module's export fields name, nothing more. The suite itself is not part of this module.
 */
package com.torneno.suiteapi.collaboration;

import java.sql.Timestamp;

public class KnowledgeCenter {
  private Long id;
  private String name;
  private String description;
  private String type;
  private String communityId;
  private String communityName;
  private String folders;
  private String isSearchable;
  private String changesRequireApproval;
  private String autoApproveForReadOnlyAccess;
  private String partition;
  private String numberOfDocuments;
  private String size;
  private String discussionThread;
  private String expirationDays;
  private Timestamp dateCreated;
  private String usersPendingApproval;
  private String documentsPendingApproval;
  private String foldersPendingApproval;
  private String versionsPendingApproval;
  private String creator;
  private String readers;
  private String writers;
  private String administrators;
  private String readerGroups;
  private String writerGroups;
  private String administratorGroups;

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getCommunityId() {
    return communityId;
  }

  public void setCommunityId(String communityId) {
    this.communityId = communityId;
  }

  public String getCommunityName() {
    return communityName;
  }

  public void setCommunityName(String communityName) {
    this.communityName = communityName;
  }

  public String getFolders() {
    return folders;
  }

  public void setFolders(String folders) {
    this.folders = folders;
  }

  public String getIsSearchable() {
    return isSearchable;
  }

  public void setIsSearchable(String isSearchable) {
    this.isSearchable = isSearchable;
  }

  public String getChangesRequireApproval() {
    return changesRequireApproval;
  }

  public void setChangesRequireApproval(String changesRequireApproval) {
    this.changesRequireApproval = changesRequireApproval;
  }

  public String getAutoApproveForReadOnlyAccess() {
    return autoApproveForReadOnlyAccess;
  }

  public void setAutoApproveForReadOnlyAccess(String autoApproveForReadOnlyAccess) {
    this.autoApproveForReadOnlyAccess = autoApproveForReadOnlyAccess;
  }

  public String getPartition() {
    return partition;
  }

  public void setPartition(String partition) {
    this.partition = partition;
  }

  public String getNumberOfDocuments() {
    return numberOfDocuments;
  }

  public void setNumberOfDocuments(String numberOfDocuments) {
    this.numberOfDocuments = numberOfDocuments;
  }

  public String getSize() {
    return size;
  }

  public void setSize(String size) {
    this.size = size;
  }

  public String getDiscussionThread() {
    return discussionThread;
  }

  public void setDiscussionThread(String discussionThread) {
    this.discussionThread = discussionThread;
  }

  public String getExpirationDays() {
    return expirationDays;
  }

  public void setExpirationDays(String expirationDays) {
    this.expirationDays = expirationDays;
  }

  public Timestamp getDateCreated() {
    return dateCreated;
  }

  public void setDateCreated(Timestamp dateCreated) {
    this.dateCreated = dateCreated;
  }

  public String getUsersPendingApproval() {
    return usersPendingApproval;
  }

  public void setUsersPendingApproval(String usersPendingApproval) {
    this.usersPendingApproval = usersPendingApproval;
  }

  public String getDocumentsPendingApproval() {
    return documentsPendingApproval;
  }

  public void setDocumentsPendingApproval(String documentsPendingApproval) {
    this.documentsPendingApproval = documentsPendingApproval;
  }

  public String getFoldersPendingApproval() {
    return foldersPendingApproval;
  }

  public void setFoldersPendingApproval(String foldersPendingApproval) {
    this.foldersPendingApproval = foldersPendingApproval;
  }

  public String getVersionsPendingApproval() {
    return versionsPendingApproval;
  }

  public void setVersionsPendingApproval(String versionsPendingApproval) {
    this.versionsPendingApproval = versionsPendingApproval;
  }

  public String getCreator() {
    return creator;
  }

  public void setCreator(String creator) {
    this.creator = creator;
  }

  public String getReaders() {
    return readers;
  }

  public void setReaders(String readers) {
    this.readers = readers;
  }

  public String getWriters() {
    return writers;
  }

  public void setWriters(String writers) {
    this.writers = writers;
  }

  public String getAdministrators() {
    return administrators;
  }

  public void setAdministrators(String administrators) {
    this.administrators = administrators;
  }

  public String getReaderGroups() {
    return readerGroups;
  }

  public void setReaderGroups(String readerGroups) {
    this.readerGroups = readerGroups;
  }

  public String getWriterGroups() {
    return writerGroups;
  }

  public void setWriterGroups(String writerGroups) {
    this.writerGroups = writerGroups;
  }

  public String getAdministratorGroups() {
    return administratorGroups;
  }

  public void setAdministratorGroups(String administratorGroups) {
    this.administratorGroups = administratorGroups;
  }
}
