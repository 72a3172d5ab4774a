package com.galvilor.alldevice

import org.junit.runner.Description
import org.junit.runner.notification.RunListener
import java.io.File
import java.net.Socket
import java.net.URI

/**
 * Starts the backend stand-in (stubs/backend/Backend.java) once per test JVM, on the port of the
 * `galvilor.base.url` setting that surefire gives every test, serving [dataDir]; before each test
 * [Fresh] puts a fresh copy of stubs/backend/data there. A test puts the replies it needs into
 * [dataDir] before it acts.
 */
object TestBackend {
    val dataDir: File
        get() = File(System.getProperty("galvilor.test.data") ?: start())

    fun put(path: String, json: String) {
        val file = File(dataDir, "$path.json")
        file.parentFile.mkdirs()
        file.writeText(json)
    }

    /** Surefire's listener (see the pom): each test starts from the stand-in's own data, whatever earlier tests posted or put. */
    class Fresh : RunListener() {
        override fun testStarted(description: Description) {
            dataDir.deleteRecursively()
            File("stubs/backend/data").copyRecursively(dataDir, true)
        }
    }

    @Synchronized
    private fun start(): String {
        val port = URI(System.getProperty("galvilor.base.url")).port
        val dir = File.createTempFile("backend", "").apply { delete() }
        File("stubs/backend/data").copyRecursively(dir)
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(java, "stubs/backend/Backend.java", port.toString(), dir.path)
            .redirectErrorStream(true).redirectOutput(File("target/backend.log")).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        repeat(100) {
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) {
                System.setProperty("galvilor.test.data", dir.path)
                return dir.path
            }
            Thread.sleep(100)
        }
        error("the backend stand-in did not start: see target/backend.log")
    }
}
