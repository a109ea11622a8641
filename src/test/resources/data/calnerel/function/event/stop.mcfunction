# Testkit: calnerel:event/stop
