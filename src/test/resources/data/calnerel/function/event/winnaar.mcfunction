# Testkit: calnerel:event/winnaar
