/*
 * Declares an empty class holding no fields or methods.
 */
package com.solvato.uitaarchlite.Statics;

public class Globals {

}
