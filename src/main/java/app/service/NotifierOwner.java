package app.service;

// The component that owns a TrafficNotifier; the VPN service passes itself.
public interface NotifierOwner {
}
