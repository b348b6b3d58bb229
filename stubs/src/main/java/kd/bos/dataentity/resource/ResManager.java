/*
 * Stand-in for the host platform's resource manager: there are no translations here, so the text
 * given is the text returned, with its arguments filled in where there are any.
 */
package kd.bos.dataentity.resource;

public class ResManager {

	public static String loadKDString(String text, String resourceId, String systemType, Object... args) {
		return args == null || args.length == 0 ? text : String.format(text, args);
	}
}
