/*
 * Stand-in for the Torneno suite's User: only the class that ObjectTypeMapping maps.
 */
package com.torneno.suiteapi.personalization;

public class User {
}
