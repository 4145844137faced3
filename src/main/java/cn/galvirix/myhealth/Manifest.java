/*
 * Holds one permission name string as a compile-time constant for other code.
 */
package cn.galvirix.myhealth;

public final class Manifest {

	public static final class permission {
		public static final String C2D_MESSAGE = "com.easemob.chatuidemo.permission.C2D_MESSAGE";
	}
}
