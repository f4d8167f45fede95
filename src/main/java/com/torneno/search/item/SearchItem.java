/*
 * Holds one searchable record: a numeric id, a type and a permission, plus a mutable map of named
 * field values. The field accessors pass straight through to that map, so adding a field under an
 * existing key replaces the value and returns the old one.
 */
package com.torneno.search.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SearchItem {

	private long id;
	private int type;
	private int permission;
	private Map<String,Object> fields = new HashMap<String,Object>();

	public Map<String,Object> getFields(){
		if ( fields != null ){
			return fields;
		}else {
			// Reached only if fields is null; the map returned here is not stored, so anything
			// added to it is lost.
			return new HashMap<String,Object>();
		}
	}

	public Object addField(String key, Object value){
		return this.fields.put(key, value);
	}

	public Object getField(String key){
		return this.fields.get(key);
	}

	public Object getField(String key, Object defaultValue){
		Object o = this.fields.get(key);
		// A field explicitly stored as null also yields defaultValue.
		if ( o != null ){
			return o;
		}else{
			return defaultValue;
		}
	}

	public Object removeField(String key){
		return this.fields.remove(key);
	}

	public Set<String> getFieldNames(){
		return fields.keySet();
	}

	public long getId() {
		return id;
	}
	public int getPermission() {
		return permission;
	}
	public int getType() {
		return type;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setPermission(int permission) {
		this.permission = permission;
	}
	public void setType(int type) {
		this.type = type;
	}

	public String toString(){
		return "[id: " + this.id +
		", type: " + this.type +
		", permission: " + this.permission +
		", fields: " + this.fields + "]";
	}
}
