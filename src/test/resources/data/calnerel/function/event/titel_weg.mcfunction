# Testkit: calnerel:event/titel_weg
