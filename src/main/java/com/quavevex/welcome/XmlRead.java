/*
 * Declares the public class XmlRead with an empty body: no fields, constructors or methods.
 */
package com.quavevex.welcome;

public class XmlRead {

}
