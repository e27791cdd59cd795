/*
 * Computes MD5 digests as 32-character lowercase hex, either of a String's bytes or of a whole
 * file's contents; both methods catch any exception inside and return null instead.
 */
package com.tech.zhigaowushang.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * md5工具类
 *
 */

public class MD5Utils {
    // 字符串加密
    public static String encode(String string) {
        String result = null;
        try {
            // 提取加密类
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, which decides the hashed bytes; a null
            // string throws here and the catch makes the result null.
            byte[] digest = messageDigest.digest(string.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : digest) {
                // The & 0xff mask turns signed bytes into 0..255, so -1 prints "ff"; a value like
                // 5 prints "5" and gets the 0 added below, giving "05".
                String hex = Integer.toHexString(b & 0xff);
                if (hex.length() == 1) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hex);
            }
            result = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // 文件的加密（对文件内容进行加密）
    public static String encode(File file) throws FileNotFoundException {
        String result = null;
        FileInputStream inputStream = null;
        try {
            // 指向指定的文件
            inputStream = new FileInputStream(file);
            // 获取文件对应的缓冲流，使用内存映射文件的方式，获取文件内容
            MappedByteBuffer byteBuffer = inputStream.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, file.length());
            // 提取加密类
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // 对缓存中的文件数据就行加密
            messageDigest.update(byteBuffer);
            // 获取加密之后的数据
            BigInteger bigInteger = new BigInteger(1, messageDigest.digest());
            // Signum 1 reads the 16 digest bytes as a non-negative number, and %032x restores
            // leading zeros, so a digest starting with byte 0x00 still prints 32 characters.
            result = String.format("%032x", bigInteger);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
