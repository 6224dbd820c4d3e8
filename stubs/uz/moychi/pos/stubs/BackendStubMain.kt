// Runs the backend stand-in on its own: `uz.moychi.pos.stubs.BackendStubMainKt [port]` (port 8080 by default).
package uz.moychi.pos.stubs

fun main(args: Array<String>) {
    val stub = BackendStub(args.firstOrNull()?.toInt() ?: 8080)
    stub.start()
    println("Backend stub listening on ${stub.baseUrl}")
    Thread.currentThread().join()
}
