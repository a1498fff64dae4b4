package com.SeldeVel.ArrowScience.onlineconfig.ntp;

public class NtpPacket {
    /**
     * 2 bits
     * Leap indicator (LI). This is a two-bit code warning of an impending leap second to be inserted in the NTP timescale. The bits are set before 23:59 on the day of insertion and reset after 00:00 on the following day. This causes the number of seconds (rollover interval) in the day of insertion to be increased or decreased by one. In the last minute of the day has 61 seconds, 59 seconds, or 60 seconds, respectively. The remaining values are used to warn of a possibly unsynchronized condition and have the following meanings:
     * <p>
     * 0 - no warning
     * 1 - last minute has 61 seconds
     * 2 - last minute has 59 seconds
     * 3 - unknown (clock not synchronized)
     */
    public byte leapIndicator = 0;
    /**
     * 3 bits
     * Version number (VN). This is a three-bit integer indicating the NTP/SNTP version number. The version number is 3 for Version 3 (IPv4 only) and 4 for Version 4 (IPv4, IPv6 and OSI). If necessary to distinguish between IPv4, IPv6 and OSI, the encapsulating context must be inspected.
     */
    public byte version = 3;
    /**
     * 3 bits
     * <p>
     * Mode. This is a three-bit integer indicating the mode, with values defined as follows:
     * <p>
     * 0 - reserved
     * 1 - symmetric active
     * 2 - symmetric passive
     * 3 - client
     * 4 - server
     * 5 - broadcast
     * 6 - NTP control message
     * 7 - reserved for private use
     * In unicast and anycast modes, the client sets this field to 3 (client) in the request and the server sets it to 4 (server) in the reply. In multicast mode, the server sets this field to 5 (broadcast).
     */
    public byte mode = 0;
    /**
     * (8 bits)
     * <p>
     * Stratum. This is a eight-bit unsigned integer indicating the stratum level of the local clock, with values defined as follows:
     * <p>
     * 0 - unspecified or unavailable
     * 1 - primary reference (e.g., radio clock)
     * 2-15 - secondary reference (via NTP or SNTP)
     * 16-255 - reserved
     */
    public short stratum = 0;
    /**
     * (8 bits)
     * <p>
     * Poll Interval. This is an eight-bit signed integer indicating the maximum interval between successive messages, in seconds to the nearest power of two. The values that can appear in this field presently range from 4 (16 s) to 14 (16284 s); however, most applications use only the sub-range 6 (64 s) to 10 (1024 s).
     */
    public byte poll = 0;
    /**
     * (8 bits)
     * <p>
     * Precision. This is an eight-bit signed integer indicating the precision of the local clock, in seconds to the nearest power of two. The values that normally appear in this field range from -6 for mains-frequency clocks to -20 for microsecond clocks found in some workstations.
     */
    public byte precision = 0;
    /**
     * (32 bits)
     * <p>
     * Root Delay (RD). This is a 32-bit signed fixed-point number indicating the total roundtrip delay to the primary reference source, in seconds with fraction point between bits 15 and 16. Note that this variable can take on both positive and negative values, depending on the relative time and frequency offsets. The values that normally appear in this field range from negative values of a few milliseconds to positive values of several hundred milliseconds.
     */
    public double rootDelay = 0;
    /**
     * (32 bits)
     * <p>
     * Root Dispersion (RD). This is a 32-bit unsigned fixed-point number indicating the maximum error relative to the primary reference source, in seconds with fraction point between bits 15 and 16. Only positive values greater than zero are possible.
     */
    public double rootDispersion = 0;
    /**
     * (32 bits))
     * <p>
     * Reference Identifier. This is a 32-bit bitstring identifying the particular reference source. In the case of NTP Version 3 or Version 4 stratum-0 (unspecified) or stratum-1 (primary) servers, this is a four-character ASCII string, left justified and zero padded to 32 bits. In NTP Version 3 secondary servers, this is the 32-bit IPv4 address of the reference source. In NTP Version 4 secondary servers, this is the low order 32 bits of the latest transmit timestamp of the reference source. NTP primary (stratum 1) servers should set this field to a code identifying the external reference source according to the following list. If the external reference is one of those listed, the associated code should be used. Codes for sources not listed can be contrived as appropriate. 	Code 	External Reference Source
     * <p>
     * LOCL 	uncalibrated local clock used as a primary reference for a subnet without external means of synchronization
     * PPS 	atomic clock or other pulse-per-second source individually calibrated to national standards
     * ACTS 	NIST dialup modem service
     * USNO 	USNO modem service
     * PTB 	PTB (Germany) modem service
     * TDF 	Allouis (France) Radio 164 kHz
     * DCF 	Mainflingen (Germany) Radio 77.5 kHz
     * MSF 	Rugby (UK) Radio 60 kHz
     * WWV 	Ft. Collins (US) Radio 2.5, 5, 10, 15, 20 MHz
     * WWVB 	Boulder (US) Radio 60 kHz
     * WWVH 	Kaui Hawaii (US) Radio 2.5, 5, 10, 15 MHz
     * CHU 	Ottawa (Canada) Radio 3330, 7335, 14670 kHz
     * LORC 	LORAN-C radionavigation system
     * OMEG 	OMEGA radionavigation system
     * GPS 	Global Positioning Service
     * GOES 	Geostationary Orbit Environment Satellite
     * Note that codes starting with the ASCII character 'X' are reserved for special applications, as described in the NTP reference implementation documentation.
     */
    public byte[] referenceId = new byte[4];
    /**
     * (64 bits)
     * <p>
     * Reference Timestamp. This is the time at which the local clock was last set or corrected, in 64-bit timestamp format.
     */
    public double referenceTimestamp = 0;
    /**
     * (64 bits)
     * <p>
     * This is the time at which the request departed the client for the server, in 64-bit timestamp format.
     */
    public double originTimestamp = 0;
    /**
     * (64 bits)
     * <p>
     * Receive Timestamp (T2). This is the time at which the request arrived at the server, in 64-bit timestamp format.
     */
    public double receiveTimestamp = 0;
    /**
     * (64 bits)
     * <p>
     * Transmit Timestamp (T3). This is the time at which the reply departed the server for the client, in 64-bit timestamp format.
     */
    public double transmitTimestamp = 0;

    public NtpPacket() {
        this.mode = 0x03;
        this.transmitTimestamp = System.currentTimeMillis() / 1000.0 + 2208988800.0;
    }

    public NtpPacket(byte[] source) {
        this.leapIndicator = (byte) ((source[0] >> 6) & 0x3);
        this.version = (byte) ((source[0] >> 3) & 0x7);
        this.mode = (byte) (source[0] & 0x7);
        this.stratum = toUnsigned(source[1]);
        this.poll = source[2];
        this.precision = source[3];
        this.rootDelay = (source[4] * 256.0) +
                toUnsigned(source[5]) +
                (toUnsigned(source[6]) / 256.0) +
                (toUnsigned(source[7]) / 65536.0);
        this.rootDispersion = (toUnsigned(source[8]) * 256.0) +
                toUnsigned(source[9]) +
                (toUnsigned(source[10]) / 256.0) +
                (toUnsigned(source[11]) / 65536.0);
        this.referenceId[0] = source[12];
        this.referenceId[1] = source[13];
        this.referenceId[2] = source[14];
        this.referenceId[3] = source[15];
        this.referenceTimestamp = readTimestamp(source, 16);
        this.originTimestamp = readTimestamp(source, 24);
        this.receiveTimestamp = readTimestamp(source, 32);
        this.transmitTimestamp = readTimestamp(source, 40);
    }

    public static double readTimestamp(byte[] buf, int pointer) {
        double r = 0.0;
        for (int i = 0; i < 8; i++) {
            r += toUnsigned(buf[pointer + i]) * Math.pow(2, (3 - i) * 8);
        }
        return r;
    }

    public static short toUnsigned(byte b) {
        return (b & 0x80) == 0x80 ? ((short) ((b & 0x7f) + 0x80)) : (short) b;
    }

    public static void writeTimestamp(byte[] buf, int pointer, double timestamp) {
        for (int i = 0; i < 8; i++) {
            double base = Math.pow(2, (3 - i) * 8);
            buf[pointer + i] = (byte) (timestamp / base);
            timestamp = timestamp - (toUnsigned(buf[pointer + i]) * base);
        }
        buf[pointer + 7] = (byte) (Math.random() * 255.0);
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[48];
        bytes[0] = (byte) (leapIndicator << 6 | version << 3 | mode);

        bytes[1] = (byte) stratum;
        bytes[2] = (byte) poll;
        bytes[3] = (byte) precision;
        int sBase = 65536;
        int rootDelayInt = (int) (rootDelay * sBase);
        bytes[4] = (byte) ((rootDelayInt >> 24) & 0xFF);
        bytes[5] = (byte) ((rootDelayInt >> 16) & 0xFF);
        bytes[6] = (byte) ((rootDelayInt >> 8) & 0xFF);
        bytes[7] = (byte) (rootDelayInt & 0xFF);
        long rootDispersionInt = (long) (rootDispersion * sBase);
        bytes[8] = (byte) ((rootDispersionInt >> 24) & 0xFF);
        bytes[9] = (byte) ((rootDispersionInt >> 16) & 0xFF);
        bytes[10] = (byte) ((rootDispersionInt >> 8) & 0xFF);
        bytes[11] = (byte) (rootDispersionInt & 0xFF);
        bytes[12] = referenceId[0];
        bytes[13] = referenceId[1];
        bytes[14] = referenceId[2];
        bytes[15] = referenceId[3];
        writeTimestamp(bytes, 16, referenceTimestamp);
        writeTimestamp(bytes, 24, originTimestamp);
        writeTimestamp(bytes, 32, receiveTimestamp);
        writeTimestamp(bytes, 40, transmitTimestamp);
        return bytes;
    }
}
