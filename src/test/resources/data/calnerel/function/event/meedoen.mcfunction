# Testkit: calnerel:event/meedoen
