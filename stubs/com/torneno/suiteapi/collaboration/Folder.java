/*
 * Stand-in for the Torneno suite's Folder bean: the properties that the search
 * module's export fields name, nothing more. The suite itself is not part of this module.
 */
package com.torneno.suiteapi.collaboration;

import java.sql.Timestamp;

public class Folder {
  private Long id;
  private String name;
  private String parentFolderId;
  private String parentFolderName;
  private String knowledgeCenterId;
  private String knowledgeCenterName;
  private String changesRequireApproval;
  private String knowledgeCenterSearchable;
  private String searchable;
  private String numberOfDocuments;
  private String inheritSecurityFromParent;
  private Timestamp dateCreated;
  private String creator;
  private String readers;
  private String writers;
  private String administrators;
  private String readPermissionOnly;
  private String writePermissionOnly;
  private String adminPermissionOnly;
  private String readerGroups;
  private String writerGroups;
  private String administratorGroups;
  private String discussionThread;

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

  public String getParentFolderId() {
    return parentFolderId;
  }

  public void setParentFolderId(String parentFolderId) {
    this.parentFolderId = parentFolderId;
  }

  public String getParentFolderName() {
    return parentFolderName;
  }

  public void setParentFolderName(String parentFolderName) {
    this.parentFolderName = parentFolderName;
  }

  public String getKnowledgeCenterId() {
    return knowledgeCenterId;
  }

  public void setKnowledgeCenterId(String knowledgeCenterId) {
    this.knowledgeCenterId = knowledgeCenterId;
  }

  public String getKnowledgeCenterName() {
    return knowledgeCenterName;
  }

  public void setKnowledgeCenterName(String knowledgeCenterName) {
    this.knowledgeCenterName = knowledgeCenterName;
  }

  public String getChangesRequireApproval() {
    return changesRequireApproval;
  }

  public void setChangesRequireApproval(String changesRequireApproval) {
    this.changesRequireApproval = changesRequireApproval;
  }

  public String getKnowledgeCenterSearchable() {
    return knowledgeCenterSearchable;
  }

  public void setKnowledgeCenterSearchable(String knowledgeCenterSearchable) {
    this.knowledgeCenterSearchable = knowledgeCenterSearchable;
  }

  public String getSearchable() {
    return searchable;
  }

  public void setSearchable(String searchable) {
    this.searchable = searchable;
  }

  public String getNumberOfDocuments() {
    return numberOfDocuments;
  }

  public void setNumberOfDocuments(String numberOfDocuments) {
    this.numberOfDocuments = numberOfDocuments;
  }

  public String getInheritSecurityFromParent() {
    return inheritSecurityFromParent;
  }

  public void setInheritSecurityFromParent(String inheritSecurityFromParent) {
    this.inheritSecurityFromParent = inheritSecurityFromParent;
  }

  public Timestamp getDateCreated() {
    return dateCreated;
  }

  public void setDateCreated(Timestamp dateCreated) {
    this.dateCreated = dateCreated;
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

  public String getReadPermissionOnly() {
    return readPermissionOnly;
  }

  public void setReadPermissionOnly(String readPermissionOnly) {
    this.readPermissionOnly = readPermissionOnly;
  }

  public String getWritePermissionOnly() {
    return writePermissionOnly;
  }

  public void setWritePermissionOnly(String writePermissionOnly) {
    this.writePermissionOnly = writePermissionOnly;
  }

  public String getAdminPermissionOnly() {
    return adminPermissionOnly;
  }

  public void setAdminPermissionOnly(String adminPermissionOnly) {
    this.adminPermissionOnly = adminPermissionOnly;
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

  public String getDiscussionThread() {
    return discussionThread;
  }

  public void setDiscussionThread(String discussionThread) {
    this.discussionThread = discussionThread;
  }
}
