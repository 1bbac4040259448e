package com.drariria.global;

/**
 * Resource file of Drariria
 */
final public class R {

    private R() {
    }
}
