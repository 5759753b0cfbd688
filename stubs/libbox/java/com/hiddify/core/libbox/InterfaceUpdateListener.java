// Stand-in for the VPN core library's Java face (a native library that can't be had here):
// the core's listener for the default network interface.
package com.hiddify.core.libbox;

public interface InterfaceUpdateListener {
    void updateDefaultInterface(String interfaceName, int interfaceIndex);
}
