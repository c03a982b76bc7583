/*
 * Finds this machine's public IP through an HTTP service and the local IP it uses for outbound
 * traffic.
 */
package com.beltetor.library.net.utils;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class IpUtils {


	public static String getPublicIp() throws IOException {
		return HttpFetcher.fetch("http://whatismyip.akamai.com");
	}

	public static String getLocalIp() {
		DatagramSocket sock;
		try {
			sock = new DatagramSocket();
			// Connecting a UDP socket sends no packet; it only makes the OS pick a route, whose
			// local address is read next. On failure the method returns an empty string.
			sock.connect(InetAddress.getByName("114.114.114.114"), 53);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		InetAddress loc = sock.getLocalAddress();
		sock.close();
		return loc.getHostAddress();
	}
}
