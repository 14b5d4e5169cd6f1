package com.google.android.gms.maps;

public final class R {
    private R() {}

    public static final class attr {

        public static final int ambientEnabled = 0x7f040034;

        public static final int cameraBearing = 0x7f040086;

        public static final int cameraMaxZoomPreference = 0x7f040087;

        public static final int cameraMinZoomPreference = 0x7f040088;

        public static final int cameraTargetLat = 0x7f040089;

        public static final int cameraTargetLng = 0x7f04008a;

        public static final int cameraTilt = 0x7f04008b;

        public static final int cameraZoom = 0x7f04008c;

        public static final int latLngBoundsNorthEastLatitude = 0x7f04020e;

        public static final int latLngBoundsNorthEastLongitude = 0x7f04020f;

        public static final int latLngBoundsSouthWestLatitude = 0x7f040210;

        public static final int latLngBoundsSouthWestLongitude = 0x7f040211;

        public static final int liteMode = 0x7f04026f;

        public static final int mapType = 0x7f040272;

        public static final int uiCompass = 0x7f040416;

        public static final int uiMapToolbar = 0x7f040417;

        public static final int uiRotateGestures = 0x7f040418;

        public static final int uiScrollGestures = 0x7f040419;

        public static final int uiScrollGesturesDuringRotateOrZoom = 0x7f04041a;

        public static final int uiTiltGestures = 0x7f04041b;

        public static final int uiZoomControls = 0x7f04041c;

        public static final int uiZoomGestures = 0x7f04041d;

        public static final int useViewLifecycle = 0x7f040423;

        public static final int zOrderOnTop = 0x7f040442;

        private attr() {}
    }

    public static final class id {

        public static final int hybrid = 0x7f0901ac;

        public static final int none = 0x7f090289;

        public static final int normal = 0x7f09028a;

        public static final int satellite = 0x7f0902ec;

        public static final int terrain = 0x7f090381;

        private id() {}
    }

    public static final class styleable {

        /**
         * Attributes of a MapFragment or MapView.
         <ul>
         
         <li>{@link #MapAttrs_ambientEnabled com.google.android.gms.maps.R.attr.ambientEnabled}</li>
         
         <li>{@link #MapAttrs_cameraBearing com.google.android.gms.maps.R.attr.cameraBearing}</li>
         
         <li>{@link #MapAttrs_cameraMaxZoomPreference com.google.android.gms.maps.R.attr.cameraMaxZoomPreference}</li>
         
         <li>{@link #MapAttrs_cameraMinZoomPreference com.google.android.gms.maps.R.attr.cameraMinZoomPreference}</li>
         
         <li>{@link #MapAttrs_cameraTargetLat com.google.android.gms.maps.R.attr.cameraTargetLat}</li>
         
         <li>{@link #MapAttrs_cameraTargetLng com.google.android.gms.maps.R.attr.cameraTargetLng}</li>
         
         <li>{@link #MapAttrs_cameraTilt com.google.android.gms.maps.R.attr.cameraTilt}</li>
         
         <li>{@link #MapAttrs_cameraZoom com.google.android.gms.maps.R.attr.cameraZoom}</li>
         
         <li>{@link #MapAttrs_latLngBoundsNorthEastLatitude com.google.android.gms.maps.R.attr.latLngBoundsNorthEastLatitude}</li>
         
         <li>{@link #MapAttrs_latLngBoundsNorthEastLongitude com.google.android.gms.maps.R.attr.latLngBoundsNorthEastLongitude}</li>
         
         <li>{@link #MapAttrs_latLngBoundsSouthWestLatitude com.google.android.gms.maps.R.attr.latLngBoundsSouthWestLatitude}</li>
         
         <li>{@link #MapAttrs_latLngBoundsSouthWestLongitude com.google.android.gms.maps.R.attr.latLngBoundsSouthWestLongitude}</li>
         
         <li>{@link #MapAttrs_liteMode com.google.android.gms.maps.R.attr.liteMode}</li>
         
         <li>{@link #MapAttrs_mapType com.google.android.gms.maps.R.attr.mapType}</li>
         
         <li>{@link #MapAttrs_uiCompass com.google.android.gms.maps.R.attr.uiCompass}</li>
         
         <li>{@link #MapAttrs_uiMapToolbar com.google.android.gms.maps.R.attr.uiMapToolbar}</li>
         
         <li>{@link #MapAttrs_uiRotateGestures com.google.android.gms.maps.R.attr.uiRotateGestures}</li>
         
         <li>{@link #MapAttrs_uiScrollGestures com.google.android.gms.maps.R.attr.uiScrollGestures}</li>
         
         <li>{@link #MapAttrs_uiScrollGesturesDuringRotateOrZoom com.google.android.gms.maps.R.attr.uiScrollGesturesDuringRotateOrZoom}</li>
         
         <li>{@link #MapAttrs_uiTiltGestures com.google.android.gms.maps.R.attr.uiTiltGestures}</li>
         
         <li>{@link #MapAttrs_uiZoomControls com.google.android.gms.maps.R.attr.uiZoomControls}</li>
         
         <li>{@link #MapAttrs_uiZoomGestures com.google.android.gms.maps.R.attr.uiZoomGestures}</li>
         
         <li>{@link #MapAttrs_useViewLifecycle com.google.android.gms.maps.R.attr.useViewLifecycle}</li>
         
         <li>{@link #MapAttrs_zOrderOnTop com.google.android.gms.maps.R.attr.zOrderOnTop}</li>
         </ul>
         */
        public static final int[] MapAttrs = {
                0x7f040034, 0x7f040086, 0x7f040087, 0x7f040088, 0x7f040089, 0x7f04008a, 0x7f04008b, 0x7f04008c,
                0x7f04020e, 0x7f04020f, 0x7f040210, 0x7f040211, 0x7f04026f, 0x7f040272, 0x7f040416, 0x7f040417,
                0x7f040418, 0x7f040419, 0x7f04041a, 0x7f04041b, 0x7f04041c, 0x7f04041d, 0x7f040423, 0x7f040442
        };

        public static final int MapAttrs_ambientEnabled = 0;

        public static final int MapAttrs_cameraBearing = 1;

        public static final int MapAttrs_cameraMaxZoomPreference = 2;

        public static final int MapAttrs_cameraMinZoomPreference = 3;

        public static final int MapAttrs_cameraTargetLat = 4;

        public static final int MapAttrs_cameraTargetLng = 5;

        public static final int MapAttrs_cameraTilt = 6;

        public static final int MapAttrs_cameraZoom = 7;

        public static final int MapAttrs_latLngBoundsNorthEastLatitude = 8;

        public static final int MapAttrs_latLngBoundsNorthEastLongitude = 9;

        public static final int MapAttrs_latLngBoundsSouthWestLatitude = 10;

        public static final int MapAttrs_latLngBoundsSouthWestLongitude = 11;

        public static final int MapAttrs_liteMode = 12;

        public static final int MapAttrs_mapType = 13;

        public static final int MapAttrs_uiCompass = 14;

        public static final int MapAttrs_uiMapToolbar = 15;

        public static final int MapAttrs_uiRotateGestures = 16;

        public static final int MapAttrs_uiScrollGestures = 17;

        public static final int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 18;

        public static final int MapAttrs_uiTiltGestures = 19;

        public static final int MapAttrs_uiZoomControls = 20;

        public static final int MapAttrs_uiZoomGestures = 21;

        public static final int MapAttrs_useViewLifecycle = 22;

        public static final int MapAttrs_zOrderOnTop = 23;

        private styleable() {}
    }
}
