/*
 * Stand-in for xUtils' HttpMethod (xUtils is not served): the member the app calls.
 */
package org.xutils.http;

public enum HttpMethod {
    GET
}
