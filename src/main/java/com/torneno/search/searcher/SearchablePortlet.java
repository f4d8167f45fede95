/*
 * Extends Portlet with a content string, stored by the setter and returned unchanged by the
 * getter.
 */
package com.torneno.search.searcher;

import com.torneno.suiteapi.portal.Portlet;

public class SearchablePortlet extends Portlet {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
