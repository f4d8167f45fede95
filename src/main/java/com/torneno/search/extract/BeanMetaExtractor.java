/*
 * Turns any JavaBean into a SearchItem. PropertyUtils.describe reads each readable property into a
 * map, and each entry is copied into the item as a field. The "id" entry is then taken out and
 * becomes the item's id. Finally the item's type is set from the object's class. A failure in
 * reading the properties or in mapping the type is rethrown as MetaExtractorException.
 */
package com.torneno.search.extract;

import com.torneno.search.item.SearchItem;
import com.torneno.search.searcher.SearchableDocument;
import com.torneno.search.searcher.SearchablePortlet;
import com.torneno.suiteapi.common.ObjectTypeMapping;
import com.torneno.suiteapi.personalization.UserProfile;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

// TODO : Include getters and setters so native JavaBean types are supported (Arrays, Lists,
// HashTables, etc)
// TODO : Extract all same type and add them to SearchItem types
public class BeanMetaExtractor implements IMetaExtractor {
  @Override
  @SuppressWarnings("unchecked")
  public SearchItem extract(Object o) throws MetaExtractorException {
    SearchItem result = new SearchItem();
    Map properties;
    try {
      // PropertyUtils.describe also reports the bean's class property, so "class" ends up as an
      // ordinary field unless it is removed later.
      properties = PropertyUtils.describe(o);
    } catch (Exception e) {
      throw new MetaExtractorException("Unable to extract bean properties:" + e.getMessage());
    }
    Iterator i = properties.keySet().iterator();
    while (i.hasNext()) {
      String name = (String) i.next();
      Object value = properties.get(name);
      result.addField(name, value);
    }
    // The id is removed so it is not kept as a plain field. The bean's id property must be a Long
    // or absent, because any other type fails this cast with a ClassCastException that is not
    // wrapped.
    Long id = (Long) result.removeField(IMetaExtractor.ID_FIELD_NAME);
    if (id != null) {
      result.setId(id);
    }
    // Determine object's type
    try {
      // The three interface checks run before the general mapping, in this order. An object that
      // matches more than one gets the first type that matches.
      if (o instanceof SearchableDocument) {
        result.setType(ObjectTypeMapping.TYPE_DOCUMENT);
      } else if (o instanceof SearchablePortlet) {
        result.setType(ObjectTypeMapping.TYPE_PORTLET);
      } else if (o instanceof UserProfile) {
        result.setType(ObjectTypeMapping.TYPE_USER);
      } else {
        result.setType(new ObjectTypeMapping().map(o));
      }
    } catch (IllegalArgumentException e) {
      // Only an IllegalArgumentException from the type mapping is converted here; the item built
      // so far is discarded.
      throw new MetaExtractorException("Class '" + o.getClass().getName()
          + "' not recognized by ObjectTypeMapping; " + e.getMessage());
    }

    return result;
  }
}
