/*
 * Stand-in for the Torneno suite's object type mapping: a type number for each class that the
 * search module indexes, matched by exact class.
 */
package com.torneno.suiteapi.common;

import com.torneno.suiteapi.collaboration.Community;
import com.torneno.suiteapi.collaboration.Document;
import com.torneno.suiteapi.collaboration.Folder;
import com.torneno.suiteapi.collaboration.KnowledgeCenter;
import com.torneno.suiteapi.forums.Message;
import com.torneno.suiteapi.personalization.Group;
import com.torneno.suiteapi.personalization.User;
import com.torneno.suiteapi.portal.Page;
import com.torneno.suiteapi.portal.Portlet;

import java.util.Arrays;
import java.util.List;

public class ObjectTypeMapping {
  public static final int TYPE_DOCUMENT = 1;
  public static final int TYPE_USER = 6;
  public static final int TYPE_PORTLET = 8;

  // the type number of each class is its place in this list, counted from 1
  private static final List<Class<?>> TYPES = Arrays.<Class<?>>asList(Document.class, Folder.class,
      KnowledgeCenter.class, Community.class, Group.class, User.class, Page.class, Portlet.class, Message.class);

  public int map(Class<?> c) {
    int index = TYPES.indexOf(c);
    if (index < 0) {
      throw new IllegalArgumentException("No type mapped for class " + (c == null ? null : c.getName()));
    }
    return index + 1;
  }

  public int map(Object o) {
    return map(o.getClass());
  }
}
