/*
 * Base URL constants; HOST simply aliases HOST_FORMAL.
 */
package com.obririx.nuarl.util.net;

public interface Urls {

    String HOST_FORMAL = "https://www.vendor.example";

    String HOST = HOST_FORMAL;

}
