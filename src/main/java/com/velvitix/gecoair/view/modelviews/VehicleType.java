/*
 * Lists the transport modes a trip can use, each tied to a string value and to its large icon,
 * name and small icon resources. The string value is what getEnumBy matches and what toString
 * prints, so it, not the constant name, is the text form of a mode.
 */
package com.velvitix.gecoair.view.modelviews;

import com.velvitix.gecoair.R;

/**
 * Travel parcels a mode by its ordinal, so adding constants anywhere but the end or reordering
 * them changes which mode a parcelled index turns into.
 */
public enum VehicleType {
	CAR("car") {
		public int getLargeIconRes() {
			return R.drawable.picto_car;
		}
		public int getNameRes() {
			return R.string.car;
		}
		public int getSmallIconRes() {
			return R.drawable.small_car_white_outline;
		}
	},
	CARPOOL("carpool") {
		public int getLargeIconRes() {
			return R.drawable.picto_carpool;
		}
		public int getNameRes() {
			return R.string.carpool;
		}
		public int getSmallIconRes() {
			return R.drawable.small_carpool_white_outline;
		}
	},
	BUS("bus") {
		public int getLargeIconRes() {
			return R.drawable.picto_bus;
		}
		public int getNameRes() {
			return R.string.bus;
		}
		public int getSmallIconRes() {
			return R.drawable.small_bus_white_outline;
		}
	},
	/**
	 * METRO is shown with the tram icons and the tramway name.
	 */
	METRO("metro") {
		public int getLargeIconRes() {
			return R.drawable.picto_tram;
		}
		public int getNameRes() {
			return R.string.tramway;
		}
		public int getSmallIconRes() {
			return R.drawable.small_tram_white_outline;
		}
	},
	WALKING("walking") {
		public int getLargeIconRes() {
			return R.drawable.picto_walk;
		}
		public int getNameRes() {
			return R.string.walk;
		}
		public int getSmallIconRes() {
			return R.drawable.small_walk_white_outline;
		}
	},
	BICYCLE("bicycle") {
		public int getLargeIconRes() {
			return R.drawable.picto_bicycle;
		}
		public int getNameRes() {
			return R.string.bike;
		}
		public int getSmallIconRes() {
			return R.drawable.small_bicycle_white_outline;
		}
	},
	RUNNING("running") {
		public int getLargeIconRes() {
			return R.drawable.picto_run;
		}
		public int getNameRes() {
			return R.string.run;
		}
		public int getSmallIconRes() {
			return R.drawable.small_running_white_outline;
		}
	},
	TAXI("taxi") {
		public int getLargeIconRes() {
			return R.drawable.picto_taxi;
		}
		public int getNameRes() {
			return R.string.taxi;
		}
		public int getSmallIconRes() {
			return R.drawable.small_taxi_white_outline;
		}
	},
	/**
	 * SCOOTER's value is "motoscooter"; the string "scooter" belongs to KICKSCOOTER further down,
	 * so getEnumBy("scooter") returns KICKSCOOTER.
	 */
	SCOOTER("motoscooter") {
		public int getLargeIconRes() {
			return R.drawable.picto_scooter;
		}
		public int getNameRes() {
			return R.string.scooter;
		}
		public int getSmallIconRes() {
			return R.drawable.small_scooter_white_outline;
		}
	},
	MOTO("moto") {
		public int getLargeIconRes() {
			return R.drawable.picto_motorbike;
		}
		public int getNameRes() {
			return R.string.moto;
		}
		public int getSmallIconRes() {
			return R.drawable.small_motorbike_white_outline;
		}
	},
	SKATE("skate") {
		public int getLargeIconRes() {
			return R.drawable.picto_skate;
		}
		public int getNameRes() {
			return R.string.skate;
		}
		public int getSmallIconRes() {
			return R.drawable.small_skate_white_outline;
		}
	},
	KICKSCOOTER("scooter") {
		public int getLargeIconRes() {
			return R.drawable.picto_kickscooter;
		}
		public int getNameRes() {
			return R.string.kickscooter;
		}
		public int getSmallIconRes() {
			return R.drawable.small_kickscooter_white_outline;
		}
	},
	ELEC_BICYCLE("elec_bicycle") {
		public int getLargeIconRes() {
			return R.drawable.picto_elec_bike;
		}
		public int getNameRes() {
			return R.string.electric_bike;
		}
		public int getSmallIconRes() {
			return R.drawable.small_elec_bicycle_white_outline;
		}
	},
	TRAIN("train") {
		public int getLargeIconRes() {
			return R.drawable.picto_train;
		}
		public int getNameRes() {
			return R.string.train;
		}
		public int getSmallIconRes() {
			return R.drawable.small_train_white_outline;
		}
	},
	PLANE("plane") {
		public int getLargeIconRes() {
			return R.drawable.picto_plane;
		}
		public int getNameRes() {
			return R.string.plane;
		}
		public int getSmallIconRes() {
			return R.drawable.small_plane_white_outline;
		}
	},
	/**
	 * The only value written in camel case, so a lookup needs "publicTransport" exactly.
	 */
	PUBLIC_TRANSPORT("publicTransport") {
		public int getLargeIconRes() {
			return R.drawable.picto_commons;
		}
		public int getNameRes() {
			return R.string.commons;
		}
		public int getSmallIconRes() {
			return R.drawable.small_commons_white_outline;
		}
	};
	
	/**
	 * Scans the constants in declaration order with a case-sensitive equals; null or an unknown
	 * string returns null, e.g. "Bus" gives null while "bus" gives BUS.
	 */
	public static VehicleType getEnumBy(String value) {
		if (value == null) {
			return null;
		}
		for (VehicleType type : values()) {
			if (value.equals(type.getValue())) {
				return type;
			}
		}
		return null;
	}
	
	/**
	 * Assigned only by the constructor from each constant's argument.
	 */
	private String value;

	/**
	 * Being abstract, these force every constant to supply all three resource ids.
	 */
	public abstract int getLargeIconRes();
	public abstract int getNameRes();
	public abstract int getSmallIconRes();

	VehicleType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		// Returning the value rather than the name means concatenation prints e.g. elec_bicycle,
		// while the built-in valueOf still expects ELEC_BICYCLE; use getEnumBy to turn printed
		// text back into a constant.
		return value;
	}
}
