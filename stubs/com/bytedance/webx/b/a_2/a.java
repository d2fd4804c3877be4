// Stand-in for the webx request record (outside code, shrunk name): a type only here.
package com.bytedance.webx.b.a_2;

public class a {
}
