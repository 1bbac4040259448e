/*
 * Turns a successful response's text into an object of the requested class.
 */
package com.drariria.global.nrest;

public interface ResponseBodyConverter {
    Object convert(Class clazz, String body);
}
