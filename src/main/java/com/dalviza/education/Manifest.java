/*
 * Holds custom permission names as string constants in a nested class named permission, so code
 * can refer to them as fields instead of repeating the literals.
 */
package com.dalviza.education;

public final class Manifest {

  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.zenlevio.education.permission.JPUSH_MESSAGE";

    public static final String C2D_MESSAGE = "com.zenlevio.education.permission.C2D_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.zenlevio.education.permission.MIPUSH_RECEIVE";

    public static final String PROCESS_PUSH_MSG = "com.zenlevio.education.permission.PROCESS_PUSH_MSG";

    public static final String PUSH_PROVIDER = "com.zenlevio.education.permission.PUSH_PROVIDER";

    public static final String PUSH_WRITE_PROVIDER = "com.zenlevio.education.permission.PUSH_WRITE_PROVIDER";
  }
}
