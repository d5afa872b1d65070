package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The server configuration that the web services are built with.
 */
public class AppServerConfigParams implements Serializable {
}
