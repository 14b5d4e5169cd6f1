package de.zalrato.vineyardcloud.model;

//@formatter:off
/** indicates the deadline of a task */
public enum TaskDeadlineEnum {

	/** task is due today */
	TODAY,

	/** task was due yesterday */
	YESTERDAY,

	/** task is due tomorrow */
	TOMORROW,

	/** task is due at a certain date */
	EXACT,


	/** task was due at a certain date that has passed */
	EXACT_OUTDATED
}
//@formatter:on
