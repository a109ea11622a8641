# Testkit: calnerel:event/start
