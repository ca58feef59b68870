// Stand-in for the Tapjoy currency service: a bare type.
package com.tapjoy;

public class TJPlacement {
}
