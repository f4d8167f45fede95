/*
 * Stand-in for the Torneno suite's Page bean: the properties that the search
 * module's export fields name, nothing more. The suite itself is not part of this module.
 */
package com.torneno.suiteapi.portal;

import java.sql.Timestamp;

public class Page {
  private Long id;
  private String name;
  private String description;
  private String state;
  private String draftOwner;
  private String approvalRequired;
  private String creator;
  private Timestamp dateCreated;
  private Timestamp dateModified;
  private String categoryId;
  private String template;
  private String modifier;
  private String _public;
  private String zoneCount;
  private String group;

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

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public String getDraftOwner() {
    return draftOwner;
  }

  public void setDraftOwner(String draftOwner) {
    this.draftOwner = draftOwner;
  }

  public String getApprovalRequired() {
    return approvalRequired;
  }

  public void setApprovalRequired(String approvalRequired) {
    this.approvalRequired = approvalRequired;
  }

  public String getCreator() {
    return creator;
  }

  public void setCreator(String creator) {
    this.creator = creator;
  }

  public Timestamp getDateCreated() {
    return dateCreated;
  }

  public void setDateCreated(Timestamp dateCreated) {
    this.dateCreated = dateCreated;
  }

  public Timestamp getDateModified() {
    return dateModified;
  }

  public void setDateModified(Timestamp dateModified) {
    this.dateModified = dateModified;
  }

  public String getCategoryId() {
    return categoryId;
  }

  public void setCategoryId(String categoryId) {
    this.categoryId = categoryId;
  }

  public String getTemplate() {
    return template;
  }

  public void setTemplate(String template) {
    this.template = template;
  }

  public String getModifier() {
    return modifier;
  }

  public void setModifier(String modifier) {
    this.modifier = modifier;
  }

  public String getPublic() {
    return _public;
  }

  public void setPublic(String _public) {
    this._public = _public;
  }

  public String getZoneCount() {
    return zoneCount;
  }

  public void setZoneCount(String zoneCount) {
    this.zoneCount = zoneCount;
  }

  public String getGroup() {
    return group;
  }

  public void setGroup(String group) {
    this.group = group;
  }
}
