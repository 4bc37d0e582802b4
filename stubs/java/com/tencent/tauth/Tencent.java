// Stand-in for the QQ SDK's Tencent: the app only declares a field of this type.
package com.tencent.tauth;

public class Tencent {
}
