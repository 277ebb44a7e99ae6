// Stand-in for the GDT ad SDK's banner request.
package com.qq.e.ads;

public class AdRequest {
}
