/*
 * Decorates another IResultReader so each page it returns carries a permission level per item for
 * one user. Items are grouped by type, and each group goes to the permission service and method
 * configured for that type, called by reflection; any failure sets that group to CANTSEE. Counts
 * pass straight through.
 */
package com.torneno.search.searcher;

import com.torneno.search.item.SearchItem;
import com.torneno.search.util.Printer;
import com.torneno.search.util.SearchConfiguration;
import com.torneno.services.ServiceContext;
import com.torneno.services.ServiceContextFactory;
import com.torneno.services.exceptions.ServiceException;
import com.torneno.suite.cfg.ConfigurationFactory;
import com.torneno.suiteapi.common.ServiceLocator;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 wraps and IResultReader, returning SearchItems with a permission level
 set.
 */
public class PermissionResultReader implements IResultReader {

	/**
	 * Permission levels, ordered so a higher value means more access; the search filter rejects
	 * anything at or below CANTSEE.
	 */
	public static final int CANTSEE = 0;
	public static final int READER = 1;
	public static final int EDITOR = 2;
	public static final int ADMIN  = 3;

	private final static Logger LOG = Logger.getLogger(PermissionResultReader.class);

	private final IResultReader results;
	private final String username;

	public PermissionResultReader(IResultReader results, String username) {
		this.results = results;
		this.username = username;
	}

	/**
	 * Permissions are set on the same SearchItem objects the wrapped reader returned, so this list
	 * is changed in place and then returned.
	 */
	public ArrayList<SearchItem> getItems(int index, int count) {
		ArrayList<SearchItem> items =  results.getItems(index, count);
		retrievePermissions(items, username);
		return items;
	}

	public int getCount() {
		return results.getCount();
	}

	public boolean isCountFinal() {
		return results.isCountFinal();
	}

	private void retrievePermissions(List<SearchItem> items, String username) {
		//sort items by type
		List<SearchItem> sorted = new ArrayList<SearchItem>(items);
		// Sorting a copy groups items by type without reordering the page that getItems returns;
		// both lists share the item objects.
		Collections.sort(sorted, new TypeComparator());

		//we want to call out to permissions services once per type
		int currentType = 0;
		int firstOfType = 0;

		if (sorted.size() > 0)
			currentType = sorted.get(0).getType();

		// For types [2,1,2,1], sorted to [1,1,2,2], the change at i=2 sends items 0 and 1 as type
		// 1, and the last index sends items 2 and 3 as type 2. An empty page makes no service
		// call.
		for (int i=0; i<sorted.size(); ++i) {
			SearchItem item = sorted.get(i);
			if (item.getType() != currentType) {
				List<SearchItem> sub = sorted.subList(firstOfType, i);
				retrievePermissionsForType(sub, username, currentType);
				currentType = item.getType();
				firstOfType = i;
			}

			// The last run never meets a type change, so it is flushed here; with one item this is
			// the only call.
			if (i == sorted.size()-1) {
				List<SearchItem> sub = sorted.subList(firstOfType, i+1);
				retrievePermissionsForType(sub, username, currentType);
			}
		}
	}

	private void retrievePermissionsForType(List<SearchItem> items, String username, int type) {
		LOG.debug("Checking permissions for type '"+type+"'");

		Long[] ids = new Long[items.size()];

		for (int i=0; i<ids.length; ++i)
			ids[i] = items.get(i).getId();

		int[] permissions = new int[ids.length];
		String serviceName = null;
		String methodName = null;
		SearchConfiguration config = (SearchConfiguration) ConfigurationFactory.getConfiguration(SearchConfiguration.class);
		try {
			serviceName = config.getPermissionService(type);
			methodName = config.getPermissionMethod(type);

			// An unmapped type is handled like a service failure instead of looking up a null
			// name.
			if (serviceName == null || methodName == null)
			throw new ServiceException("Unmapped service name or method name");

			ServiceContext sc = ServiceContextFactory.getServiceContext(username);

			Object s = ServiceLocator.getService(sc, serviceName);

			permissions = callPermissionMethod(ids, username, s, methodName);
		} catch (ServiceException e) {
			permissions = new int[ids.length];
			Arrays.fill(permissions, CANTSEE);

			LOG.error("ServiceException while using permission service '"+serviceName+"': "+
					e.getMessage() + "; setting all permissions to default");
		}

		for (int i=0; i<permissions.length; ++i)
		items.get(i).setPermission(permissions[i]);
	}

	private int[] callPermissionMethod(Long[] ids, String username, Object s, String methodName) {
		int[] results = new int[ids.length];
		try {
			// getDeclaredMethod finds only a method declared on the service's own class, taking
			// Long[] and String.
			Method m = s.getClass().getDeclaredMethod(methodName, new Class[] {Long[].class, String.class});
			results = (int[])m.invoke(s, new Object[] { ids, username });
		} catch (Exception e) {
			Arrays.fill(results, CANTSEE);

			LOG.error("Unable to find or invoke method '"+methodName+"' on class '"+
					s.getClass().getName()+ "': "+
					e.getMessage() + "; all permission set to default");
		}

		LOG.debug("Permissions retrieved via service '"+ s.getClass().getName()+
				"', method '"+methodName+"': "+
				Printer.printArray(results));
		return results;
	}

}
