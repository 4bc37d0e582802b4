// Stand-in for AMap's Marker: a marker on the map, made by AMap.addMarker.
package com.amap.api.maps.model;

public final class Marker {
    /** What a marker asks of the map it is on. */
    public interface Host {
        void remove(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);
    }

    private final Host host;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final boolean infoWindowEnable;
    private Object object;

    /** Takes what the options hold now: the options may be changed and reused afterwards. */
    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.infoWindowEnable = options.isInfoWindowEnable();
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void remove() {
        host.remove(this);
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", object=" + object + "}";
    }
}
