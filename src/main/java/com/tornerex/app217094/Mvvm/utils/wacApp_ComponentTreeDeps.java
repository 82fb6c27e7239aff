/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.tornerex.app217094.Mvvm.utils;

class wacApp_ComponentTreeDeps {

}
