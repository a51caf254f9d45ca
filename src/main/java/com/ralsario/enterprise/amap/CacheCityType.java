/*
 * Lists four cache outcomes for a city; SAME and DIFF tell whether two cities match.
 */
package com.ralsario.enterprise.amap;

public enum CacheCityType {
	NONE,
	OVERDUE,
	/**（相同的城市）*/
	SAME,
	/**(不同的城市)*/
	DIFF;
}
