package com.dodola.rocoo;

/**
 * Stand-in for RocooFix's Hack marker class (not served by any registry). The app only names it
 * in never-run blocks, so the class needs no members.
 */
public class Hack {
}
