package com.talsavia.android.talsavia.model;

import java.io.Serializable;

/**
 * Common Serializable base for the models; most subclasses pin their own serialVersionUID.
 */
public class TalsaviaObject implements Serializable {

	// Base class for the parsed model objects
}
