// Stand-in for Huawei Mobile Services: not served by Maven Central; only the members this app calls.
package com.huawei.hms.common;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
