/*
 * Stand-in for the host platform's filter comparison names: only equality, the one the callers use.
 */
package kd.bos.orm.query;

public class QCP {

	public static final String equals = "=";
}
