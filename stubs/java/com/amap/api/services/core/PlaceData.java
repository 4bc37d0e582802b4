// Stand-in part of AMap search: the places file (amap-places.json) that replaces AMap's servers.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PlaceData {

    public static class City {
        public String name, province, adcode;
        public double lat, lng;
    }

    public static class Place {
        public String name, address, city, adcode;
        public double lat, lng;
    }

    private static List<City> cities;
    private static List<Place> places;

    public static synchronized List<Place> places() {
        if (places == null) load();
        return places;
    }

    public static synchronized List<City> cities() {
        if (cities == null) load();
        return cities;
    }

    private static void load() {
        cities = new ArrayList<>();
        places = new ArrayList<>();
        try (InputStream in = PlaceData.class.getClassLoader().getResourceAsStream("amap-places.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            JSONObject root = new JSONObject(out.toString("UTF-8"));
            JSONArray a = root.getJSONArray("cities");
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                City c = new City();
                c.name = o.getString("name");
                c.province = o.getString("province");
                c.adcode = o.getString("adcode");
                c.lat = o.getDouble("lat");
                c.lng = o.getDouble("lng");
                cities.add(c);
            }
            a = root.getJSONArray("places");
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.getJSONObject(i);
                Place p = new Place();
                p.name = o.getString("name");
                p.address = o.getString("address");
                p.city = o.getString("city");
                p.adcode = o.getString("adcode");
                p.lat = o.getDouble("lat");
                p.lng = o.getDouble("lng");
                places.add(p);
            }
        } catch (Exception e) {
            // A missing or unreadable places file makes every search throw on first use, whereas
            // AMap's search asks its servers and reports failure through the listener's code.
            throw new IllegalStateException("amap-places.json: " + e, e);
        }
    }

    /** The city entry of this name ("合肥" and "合肥市" both match), or null. */
    public static City city(String name) {
        for (City c : cities()) {
            if (sameCity(c.name, name)) return c;
        }
        return null;
    }

    public static boolean sameCity(String a, String b) {
        if (a == null || b == null) return false;
        return a.replaceAll("市$", "").equals(b.trim().replaceAll("市$", ""));
    }

    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestD = Double.MAX_VALUE;
        for (Place p : places()) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        return best;
    }

    /** Full address: province, city and street address. */
    public static String fullAddress(Place p) {
        City c = city(p.city);
        return (c == null ? "" : c.province) + p.city + p.address;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
