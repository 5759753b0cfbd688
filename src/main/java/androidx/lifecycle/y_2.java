package androidx.lifecycle;

// The component that owns a TrafficNotifier; the VPN service passes itself.
public interface y_2 {
}
