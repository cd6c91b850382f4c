<?php
// Stand-in for the tasks backend's PostData.php: runs the posted statement on the local MariaDB.
(new mysqli('localhost', 'root', '', 'freecash'))->query($_POST['query']);
