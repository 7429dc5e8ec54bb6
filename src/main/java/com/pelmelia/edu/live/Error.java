package com.pelmelia.edu.live;

/**
 * Codes for entering a class, each paired with the message of the same name.
 */
public class Error {
    /**
     * Error Code of entering class
     */
    public static final int ERR_INVALID_PARAMS = 40001;
    public static final int ERR_NOT_IN_CLASS = 40005;

    /**
     * Error Message of entering class
     */
    public static final String ERR_MSG_INVALID_PARAMS = "invalid config params, pls check.";
    public static final String ERR_MSG_NOT_IN_CLASS = "please join class first.";
}
