package com.dradevan.timdicator;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int Timdicator_chosen_circle_color = 0;
        public static final int Timdicator_circle_radius = 1;
        public static final int Timdicator_default_circle_color = 2;
        public static final int Timdicator_distance_between_circles = 3;
        public static final int Timdicator_number_of_circles = 4;
        public static final int[] Timdicator = {R.attr.chosen_circle_color, R.attr.circle_radius, R.attr.default_circle_color, R.attr.distance_between_circles, R.attr.number_of_circles};

        private styleable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886169;

        private string() {
        }
    }

    public static final class attr {
        public static final int chosen_circle_color = 2130968848;
        public static final int circle_radius = 2130968856;
        public static final int default_circle_color = 2130969005;
        public static final int distance_between_circles = 2130969013;
        public static final int number_of_circles = 2130969522;

        private attr() {
        }
    }
}
