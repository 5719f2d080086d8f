package com.mellerel.framework;

/**
 * Result codes shared by the framework and its plug-ins.
 */
public class ErrorCode {

    /** The code a plug-in and the framework's servers report success with. */
    public static final int SUCCESS = 1;
}
