// Stand-in for Matisse's Glide image engine: it drew Matisse's own thumbnail grid; the system picker used here draws its own.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
